package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTEXRENDERBUFFERNVPROC {

    PFNGLTEXRENDERBUFFERNVPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int target, int renderbuffer);
    }

    /**
     * Two int layouts map one-to-one onto apply(target, renderbuffer). Adding a layout without a
     * matching Java parameter breaks the upcall handle when the class loads.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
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
        // The stub lives as long as arena does. With a confined or auto arena, that decides when
        // native code may stop calling it.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer
     * @param funcPtr the function pointer to invoke
     */
    public static void invoke(MemorySegment funcPtr, int target, int renderbuffer) {
        try {
            // invokeExact checks the call site's static types against (MemorySegment, int,
            // int)void. Any mismatch throws WrongMethodTypeException, which is wrapped below.
            DOWN_MH.invokeExact(funcPtr, target, renderbuffer);
        } catch (Throwable ex$) {
            // Wrapping in an Error means a bad pointer or type mismatch is never a checked or
            // ordinary runtime exception for callers.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
