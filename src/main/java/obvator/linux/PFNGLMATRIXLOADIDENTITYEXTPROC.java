package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (APIENTRYP *PFNGLMATRIXLOADIDENTITYEXTPROC)(GLenum mode)
 * }
 */
public class PFNGLMATRIXLOADIDENTITYEXTPROC {

    PFNGLMATRIXLOADIDENTITYEXTPROC() {
    }

    /**
     * The only argument is mode, so the descriptor holds a single C_INT and no return layout.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * This is declared after DESC so that DESC is already initialised when the upcall handle is
     * built.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLMATRIXLOADIDENTITYEXTPROC.DESC);

    /**
     * Allocates a new upcall stub.
     *
     * @param fi the instance implementing this function pointer.
     * @param arena the arena used to allocate this stub.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub remains valid only until arena closes. Native code must not call it after that.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMATRIXLOADIDENTITYEXTPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int mode) {
        try {
            DOWN_MH.invokeExact(funcPtr, mode);
        } catch (Throwable ex) {
            // Any throwable from the downcall is rethrown as AssertionError with the original
            // attached.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The {@code PFNGLMATRIXLOADIDENTITYEXTPROC} upcall stub signature.
     */
    public interface Function {

        void apply(int mode);
    }
}
