package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTEXTURELIGHTEXTPROC {

    PFNGLTEXTURELIGHTEXTPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int pname);
    }

    /**
     * A single C_INT for pname. Adding a layout here also needs a matching parameter in Function
     * and in invoke.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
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
        // The returned address stays callable until arena closes. If fi throws while native code
        // is calling it, the Java runtime terminates.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer
     * @param funcPtr the function pointer to invoke
     */
    public static void invoke(MemorySegment funcPtr, int pname) {
        try {
            // The exact type is (MemorySegment, int)void. A MemorySegment.NULL funcPtr is rejected
            // before any native code runs.
            DOWN_MH.invokeExact(funcPtr, pname);
        } catch (Throwable ex$) {
            // Every failure is turned into an Error, so catch (Exception) around invoke catches
            // nothing from here.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
