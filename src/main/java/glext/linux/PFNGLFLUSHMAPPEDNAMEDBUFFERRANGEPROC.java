package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEPROC  {
    PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEPROC() {
        // Should not be called directly
    }

    /**
     * Same (int, long, long) shape as the apply parameters. DESC must keep this order for the stub
     * and the downcall to read arguments in the right slots.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_LONG,
        glext_h.C_LONG
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int buffer, long offset, long length) {
        try {
            DOWN_MH.invokeExact(funcPtr, buffer, offset, length);
        } catch (Throwable ex$) {
            // Errors raised by the downcall itself, such as a bad argument, also arrive here and
            // are rethrown as AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code SAM} used to define the implementations of upcall stubs.
     * Instances of this interface can be used with the {@link #allocate(Function, java.lang.foreign.Arena)}
     * method.
     */
    public interface Function {
        void apply(int buffer, long offset, long length);
    }
}
