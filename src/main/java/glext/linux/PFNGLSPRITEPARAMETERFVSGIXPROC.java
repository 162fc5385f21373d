package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;

public class PFNGLSPRITEPARAMETERFVSGIXPROC {

    PFNGLSPRITEPARAMETERFVSGIXPROC() {
        // Should not be called directly
    }

    /**
     * The pointer slot carries only an address, with no length or element type.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC =
        java.lang.foreign.FunctionDescriptor.ofVoid(
            glext_h.C_INT,
            glext_h.C_POINTER
        );

    /**
     * {@snippet lang=c :
     * void (*PFNGLSPRITEPARAMETERFVSGIXPROC)(GLenum pname, const GLfloat *params)
     * }
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The returned address is valid only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int pname, MemorySegment params) {
        try {
            // params must be native memory; the Linker rejects heap segments here, and that error,
            // like any other, comes out as AssertionError with the original as cause.
            DOWN$MH.invokeExact(funcPtr, pname, params);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {

        void apply(int pname, MemorySegment params);
    }
}
