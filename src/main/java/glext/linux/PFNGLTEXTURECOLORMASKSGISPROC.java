package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTEXTURECOLORMASKSGISPROC {

    PFNGLTEXTURECOLORMASKSGISPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(byte red, byte green, byte blue, byte alpha);
    }

    /**
     * Each colour flag is a C_CHAR carried as a Java byte. Four of them match red, green, blue,
     * alpha in order.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_CHAR,
        glext_h.C_CHAR,
        glext_h.C_CHAR,
        glext_h.C_CHAR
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
        // bindTo makes fi the receiver, and the stub passes the four bytes straight through to
        // apply. It stays valid while arena is open.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer
     * @param funcPtr the function pointer to invoke
     */
    public static void invoke(MemorySegment funcPtr, byte red, byte green, byte blue, byte alpha) {
        try {
            // invokeExact needs byte arguments exactly. A caller with int values must cast, for
            // example (byte) 1, because no implicit conversion happens here.
            DOWN_MH.invokeExact(funcPtr, red, green, blue, alpha);
        } catch (Throwable ex$) {
            // Type mismatches and bad addresses are both rethrown as AssertionError, with the
            // original as cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
