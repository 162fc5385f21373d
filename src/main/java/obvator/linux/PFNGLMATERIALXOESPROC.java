package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (APIENTRYP *PFNGLMATERIALXOESPROC)(GLenum face, GLenum pname, GLfixed param)
 * }
 */
public class PFNGLMATERIALXOESPROC {

    PFNGLMATERIALXOESPROC() {
    }

    /**
     * GLfixed travels as a plain int holding a 16.16 fixed-point value, so 1.0 is 65536 and 0.5 is
     * 32768.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * This is declared after DESC on purpose. Field initialisers run top to bottom, so moving this
     * above DESC would pass null.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLMATERIALXOESPROC.DESC);

    /**
     * Allocates a new upcall stub.
     *
     * @param fi the instance implementing this function pointer.
     * @param arena the arena used to allocate this stub.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub stays callable only while arena is open. Native code must not keep the returned
        // pointer after the arena closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMATERIALXOESPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int face, int pname, int param) {
        try {
            DOWN_MH.invokeExact(funcPtr, face, pname, param);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The {@code PFNGLMATERIALXOESPROC} upcall stub signature.
     */
    public interface Function {

        void apply(int face, int pname, int param);
    }
}
