/*
 * Wraps one native signature, void with eight arguments whose third and eighth are pointers, in
 * both directions: invoke calls a function pointer through a downcall handle, and allocate wraps a
 * Java Function as a stub that native code can call. Both handles are built once from DESC when
 * the class initializes.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSTENCILSTROKEPATHINSTANCEDNVPROC {

    PFNGLSTENCILSTROKEPATHINSTANCEDNVPROC() {
        // Should not be called directly
    }

    /**
     * The handle fields below read DESC during static initialization, so it must stay declared
     * above them or they would get null.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLSTENCILSTROKEPATHINSTANCEDNVPROC.DESC);

    /** Creates a native stub that calls {@code fi}; it lives as long as {@code arena}. */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The returned address works only while arena is open; native code must not call it after
        // the arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLSTENCILSTROKEPATHINSTANCEDNVPROC.DESC);

    /** Calls the native function at {@code funcPtr}. */
    public static void invoke(MemorySegment funcPtr,int numPaths, int pathNameType, MemorySegment paths, int pathBase, int reference, int mask, int transformType, MemorySegment transformValues) {
        try {
            // invokeExact needs these argument types to equal the handle's type exactly, so a
            // changed parameter type fails at run time instead of converting.
            DOWN$MH.invokeExact(funcPtr, numPaths, pathNameType, paths, pathBase, reference, mask, transformType, transformValues);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /** Callback for {@code PFNGLSTENCILSTROKEPATHINSTANCEDNVPROC}. */
    @FunctionalInterface
    public interface Function {
        void apply(int numPaths, int pathNameType, MemorySegment paths, int pathBase, int reference, int mask, int transformType, MemorySegment transformValues);
    }
}
