package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFEEDBACKBUFFERXOESPROC  {
    PFNGLFEEDBACKBUFFERXOESPROC() {
        // Should not be called directly
    }

    /**
     * DESC is declared before UP_MH and DOWN_MH because both are built from it during class
     * initialization. Its layouts (int, int, pointer) must stay in the same order as the
     * parameters of apply and invoke.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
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
    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int n, int type, java.lang.foreign.MemorySegment buffer) {
        try {
            // invokeExact needs the argument types to match the handle exactly. DOWN_MH has no
            // bound symbol, so funcPtr supplies the target address and goes first.
            DOWN_MH.invokeExact(funcPtr, n, type, buffer);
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
        /**
         * A non-null buffer that arrives here is a native address, not Java heap memory.
         */
        void apply(int size, int type, java.lang.foreign.MemorySegment buffer);
    }
}
