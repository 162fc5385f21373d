package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFENCESYNCPROC  {
    PFNGLFENCESYNCPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        glext_h.C_POINTER,
        glext_h.C_INT,
        glext_h.C_INT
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
        // The stub stays callable only while arena is open. Native code holding its address must
        // not call it after the arena closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static java.lang.foreign.MemorySegment invoke(java.lang.foreign.MemorySegment funcPtr,int condition, int flags) {
        try {
            // The cast is part of the call-site type. Without it, invokeExact sees an Object
            // return and fails with a type mismatch.
            return (java.lang.foreign.MemorySegment) DOWN_MH.invokeExact(funcPtr, condition, flags);
        } catch (Throwable ex$) {
            // Every failure, including a type mismatch, reaches the caller as an unchecked error.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code SAM} used to define the implementations of upcall stubs.
     * Instances of this interface can be used with the {@link #allocate(Function, java.lang.foreign.Arena)}
     * method.
     */
    public interface Function {
        java.lang.foreign.MemorySegment apply(int condition, int flags);
    }
}
