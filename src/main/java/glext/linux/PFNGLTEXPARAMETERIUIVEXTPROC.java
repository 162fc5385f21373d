package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTEXPARAMETERIUIVEXTPROC {

    PFNGLTEXPARAMETERIUIVEXTPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int target, int pname, MemorySegment params);
    }

    /**
     * DESC has to stay above UP_MH and DOWN_MH. Static fields initialize in textual order, and
     * both of those read DESC. If it came later, they would see null.
     */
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

    /**
     * UP_MH takes a leading Function receiver that bindTo fills with fi. If fi throws once it is
     * called from native code, the Java runtime terminates instead of unwinding.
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
        // The returned address is valid only while arena is open. Native code that calls it after
        // the arena closes has undefined behaviour.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * No address is bound, so this handle takes the function pointer as an extra first argument.
     * That lets one handle serve every pointer of this signature.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer
     * @param funcPtr the function pointer to invoke
     */
    public static void invoke(MemorySegment funcPtr, int target, int pname, MemorySegment params) {
        try {
            // invokeExact needs the exact static types (MemorySegment, int, int, MemorySegment)
            // and a void result. Changing one here without DESC fails at every call.
            DOWN_MH.invokeExact(funcPtr, target, pname, params);
        } catch (Throwable ex$) {
            // Every failure ends up as an Error, so callers catching Exception miss it. This
            // covers a NULL funcPtr and a heap segment passed as params.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
