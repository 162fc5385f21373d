package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTEXSTORAGE1DPROC {

    PFNGLTEXSTORAGE1DPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int target, int levels, int internalformat, int width);
    }

    /**
     * Layout order must match apply's parameter order: target, levels, internalformat, width.
     * Swapping two C_INT entries still links, but it silently passes values in the wrong slots.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the stub is tied to the provided {@code arena}.
     *
     * @param fi an instance of the functional interface defining the upcall stub implementation
     * @param arena the arena which controls the stub lifetime
     * @return the upcall stub address
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo fixes fi as the receiver. The stub then has exactly the native shape in DESC,
        // with four ints and no return.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer
     * @param funcPtr the function pointer to invoke
     */
    public static void invoke(MemorySegment funcPtr, int target, int levels, int internalformat, int width) {
        try {
            // The types are exactly (MemorySegment, int, int, int, int) with a void result, as
            // invokeExact requires. Native misbehaviour such as a crash is not caught here.
            DOWN_MH.invokeExact(funcPtr, target, levels, internalformat, width);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
