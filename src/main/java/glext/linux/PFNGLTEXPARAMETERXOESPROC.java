package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTEXPARAMETERXOESPROC {

    PFNGLTEXPARAMETERXOESPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int target, int pname, int param);
    }

    /**
     * The three C_INT layouts match apply's three int parameters in order. Unlike the vector
     * variants, param is passed by value, with no pointer.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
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

    /**
     * DESC is already initialized at this point. Reordering these static fields below it would
     * hand null to upcallHandle during class initialization.
     */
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
        // Each call makes a new stub. Stubs made into one arena stay valid until that arena
        // closes, even when they share the same fi.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer
     * @param funcPtr the function pointer to invoke
     */
    public static void invoke(MemorySegment funcPtr, int target, int pname, int param) {
        try {
            // The four arguments already have the declared types (MemorySegment, int, int, int),
            // so invokeExact matches. Any widening at this call would break the exact match.
            DOWN_MH.invokeExact(funcPtr, target, pname, param);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
