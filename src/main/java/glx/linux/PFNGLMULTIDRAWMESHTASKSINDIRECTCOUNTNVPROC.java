package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLMULTIDRAWMESHTASKSINDIRECTCOUNTNVPROC)(GLintptr indirect, GLintptr drawcount, GLsizei maxdrawcount, GLsizei stride)
 * }
 */
public class PFNGLMULTIDRAWMESHTASKSINDIRECTCOUNTNVPROC {

    PFNGLMULTIDRAWMESHTASKSINDIRECTCOUNTNVPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * GLintptr arrives as long to match the C_LONG layouts. indirect and drawcount are plain
         * integers, not segments, so nothing is dereferenced on the Java side.
         */
        void apply(long indirect, long drawcount, int maxdrawcount, int stride);
    }

    /**
     * Two C_LONG layouts pair with Java long and two C_INT layouts with int. Narrowing either long
     * means changing the descriptor, apply and invoke together.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_LONG,
        glx_h.C_LONG,
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLMULTIDRAWMESHTASKSINDIRECTCOUNTNVPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLMULTIDRAWMESHTASKSINDIRECTCOUNTNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, long indirect, long drawcount, int maxdrawcount, int stride) {
        try {
            // The two longs come before the two ints, in the same sequence as DESC.
            DOWN$MH.invokeExact(funcPtr, indirect, drawcount, maxdrawcount, stride);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
