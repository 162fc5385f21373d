package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFLUSHMAPPEDBUFFERRANGEAPPLEPROC  {
    PFNGLFLUSHMAPPEDBUFFERRANGEAPPLEPROC() {
        // Should not be called directly
    }

    /**
     * offset and size use C_LONG and are carried as Java long, while the target is a C int.
     * Negative longs are passed through unchanged.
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
        // The stub lives as long as arena does. Closing the arena frees it while native code may
        // still hold its address.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int target, long offset, long size) {
        try {
            DOWN_MH.invokeExact(funcPtr, target, offset, size);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code SAM} used to define the implementations of upcall stubs.
     * Instances of this interface can be used with the {@link #allocate(Function, java.lang.foreign.Arena)}
     * method.
     */
    public interface Function {
        void apply(int target, long offset, long size);
    }
}
