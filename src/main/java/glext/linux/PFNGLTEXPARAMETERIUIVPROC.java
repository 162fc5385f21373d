package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTEXPARAMETERIUIVPROC {

    PFNGLTEXPARAMETERIUIVPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int target, int pname, MemorySegment params);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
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
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer
     * @param funcPtr the function pointer to invoke
     */
    public static void invoke(MemorySegment funcPtr, int target, int pname, MemorySegment params) {
        try {
            // params must be a native segment, or MemorySegment.NULL for a null pointer. A
            // heap-backed segment is refused before the native call and lands in the
            // AssertionError below.
            DOWN_MH.invokeExact(funcPtr, target, pname, params);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
