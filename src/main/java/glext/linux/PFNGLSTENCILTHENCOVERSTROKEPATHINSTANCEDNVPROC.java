/*
 * Lets Java call, and be called as, a native void function of nine arguments whose third and ninth
 * are pointers. invoke sends its arguments through a downcall handle to the given address;
 * allocate binds a Function instance to the upcall handle and returns a stub address whose life
 * follows the arena.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSTENCILTHENCOVERSTROKEPATHINSTANCEDNVPROC {

    /**
     * Package-private, so code outside the package uses only the static members.
     */
    PFNGLSTENCILTHENCOVERSTROKEPATHINSTANCEDNVPROC() {
        // Should not be called directly
    }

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

    /**
     * Bound to a Function instance only in allocate, so this one handle serves every callback.
     */
    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLSTENCILTHENCOVERSTROKEPATHINSTANCEDNVPROC.DESC);

    /** Creates a native stub that calls {@code fi}; it lives as long as {@code arena}. */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLSTENCILTHENCOVERSTROKEPATHINSTANCEDNVPROC.DESC);

    /** Calls the native function at {@code funcPtr}. */
    public static void invoke(MemorySegment funcPtr,int numPaths, int pathNameType, MemorySegment paths, int pathBase, int reference, int mask, int coverMode, int transformType, MemorySegment transformValues) {
        try {
            // If funcPtr or a pointer argument belongs to a closed arena, the linker throws here,
            // and that surfaces as the AssertionError below.
            DOWN$MH.invokeExact(funcPtr, numPaths, pathNameType, paths, pathBase, reference, mask, coverMode, transformType, transformValues);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /** Callback for {@code PFNGLSTENCILTHENCOVERSTROKEPATHINSTANCEDNVPROC}. */
    @FunctionalInterface
    public interface Function {
        void apply(int numPaths, int pathNameType, MemorySegment paths, int pathBase, int reference, int mask, int coverMode, int transformType, MemorySegment transformValues);
    }
}
