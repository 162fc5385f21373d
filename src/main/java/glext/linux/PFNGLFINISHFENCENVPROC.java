package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * The class has only static members. The package-private constructor keeps code outside this
 * package from creating instances.
 */
public class PFNGLFINISHFENCENVPROC  {
    PFNGLFINISHFENCENVPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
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
        // bindTo fixes fi as the receiver, so this stub always calls that one instance. The same
        // fi may back several stubs, each tied to its own arena.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int fence) {
        try {
            DOWN_MH.invokeExact(funcPtr, fence);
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
        void apply(int fence);
    }
}
