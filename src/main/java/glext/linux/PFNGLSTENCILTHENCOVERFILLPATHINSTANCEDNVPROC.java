/*
 * Bridges Java and a native void function of nine arguments, C ints except the pointers in the
 * third and ninth places. A downcall handle lets invoke call any native function pointer of that
 * shape, and allocate binds a Function to the upcall handle so native code can call back into
 * Java.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSTENCILTHENCOVERFILLPATHINSTANCEDNVPROC {

    PFNGLSTENCILTHENCOVERFILLPATHINSTANCEDNVPROC() {
        // Should not be called directly
    }

    /**
     * C_INT becomes int and C_POINTER becomes MemorySegment, in this order, in both invoke and
     * apply; changing one without the others makes the handles fail to match.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLSTENCILTHENCOVERFILLPATHINSTANCEDNVPROC.DESC);

    /** Creates a native stub that calls {@code fi}; it lives as long as {@code arena}. */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLSTENCILTHENCOVERFILLPATHINSTANCEDNVPROC.DESC);

    /** Calls the native function at {@code funcPtr}. */
    public static void invoke(MemorySegment funcPtr,int numPaths, int pathNameType, MemorySegment paths, int pathBase, int fillMode, int mask, int coverMode, int transformType, MemorySegment transformValues) {
        try {
            // paths and transformValues go across as raw addresses, so their segments must still
            // be alive during the call; MemorySegment.NULL passes a null pointer.
            DOWN$MH.invokeExact(funcPtr, numPaths, pathNameType, paths, pathBase, fillMode, mask, coverMode, transformType, transformValues);
        } catch (Throwable ex$) {
           // Any Throwable from the handle is rethrown unchecked with its cause kept, so callers
           // need no throws clause.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /** Callback for {@code PFNGLSTENCILTHENCOVERFILLPATHINSTANCEDNVPROC}. */
    @FunctionalInterface
    public interface Function {
        void apply(int numPaths, int pathNameType, MemorySegment paths, int pathBase, int fillMode, int mask, int coverMode, int transformType, MemorySegment transformValues);
    }
}
