package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (APIENTRYP *PFNGLMATRIXFRUSTUMEXTPROC)(GLenum mode, GLdouble left, GLdouble right, GLdouble bottom, GLdouble top, GLdouble zNear, GLdouble zFar)
 * }
 */
public class PFNGLMATRIXFRUSTUMEXTPROC {

    PFNGLMATRIXFRUSTUMEXTPROC() {
    }

    /**
     * One int is followed by six doubles. Because all six share a type, swapping zNear and zFar or
     * left and right still compiles and links, so the order has to be checked by eye.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_DOUBLE,
        obvator_h.C_DOUBLE,
        obvator_h.C_DOUBLE,
        obvator_h.C_DOUBLE,
        obvator_h.C_DOUBLE,
        obvator_h.C_DOUBLE
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLMATRIXFRUSTUMEXTPROC.DESC);

    /**
     * Allocates a new upcall stub.
     *
     * @param fi the instance implementing this function pointer.
     * @param arena the arena used to allocate this stub.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * This handle is built without a target address, so it takes the function pointer as its first
     * argument on every call.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMATRIXFRUSTUMEXTPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int mode, double left, double right, double bottom, double top, double zNear, double zFar) {
        try {
            // Every argument here already has the exact declared type, which invokeExact requires;
            // no widening happens at this call.
            DOWN_MH.invokeExact(funcPtr, mode, left, right, bottom, top, zNear, zFar);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The {@code PFNGLMATRIXFRUSTUMEXTPROC} upcall stub signature.
     */
    public interface Function {

        void apply(int mode, double left, double right, double bottom, double top, double zNear, double zFar);
    }
}
