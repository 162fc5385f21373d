package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a native function pointer that takes three ints.
 */
public class PFNGLNORMAL3XOESPROC {

    PFNGLNORMAL3XOESPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int nx, int ny, int nz);
    }

    /**
     * The three C_INT layouts match nx, ny and nz in order. Static initialisation reads DESC, so
     * it must stay above both handles.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return PFNGLNORMAL3XOESPROC.DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(PFNGLNORMAL3XOESPROC.Function.class, "apply", PFNGLNORMAL3XOESPROC.DESC);;

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLNORMAL3XOESPROC.Function fi, Arena arena) {
        // The stub is usable while arena is open. An exception thrown by fi terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLNORMAL3XOESPROC.DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLNORMAL3XOESPROC.DESC);;

    /**
     * Invoke the downcall method handle
     */
    public static void invoke(MemorySegment funcPtr,int nx,int ny,int nz) {
        try {
            // invokeExact needs exactly a MemorySegment followed by three ints. Any mismatch
            // becomes the AssertionError below.
            DOWN_MH.invokeExact(funcPtr, nx, ny, nz);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
