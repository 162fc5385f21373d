package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFINISHFENCEAPPLEPROC  {
    PFNGLFINISHFENCEAPPLEPROC() {
        // Should not be called directly
    }

    /**
     * One int argument, void return. allocate and invoke both use this single descriptor, so the
     * stub and the downcall always agree on the signature.
     */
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
            // Any Throwable, checked or not, is wrapped here, so invoke declares no checked
            // exceptions. Callers get an AssertionError with the original as its cause.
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
