package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLTEXBUMPPARAMETERFVATIPROC)(GLenum pname, const GLfloat *param)
 * }
 */
public class PFNGLTEXBUMPPARAMETERFVATIPROC {

    PFNGLTEXBUMPPARAMETERFVATIPROC() {
        // Should not be called directly
    }

    /**
     * pname is a GLenum as a C int, and param is an address to the values read on the native side.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Needs $DESC initialized first; it appears above for that reason.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTEXBUMPPARAMETERFVATIPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTEXBUMPPARAMETERFVATIPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int pname, MemorySegment param) {
        try {
            // Only the address of param is passed; its length is not checked, so it must hold as
            // many floats as the callee reads.
            DOWN$MH.invokeExact(funcPtr, pname, param);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
     }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {

        /**
         * param is a MemorySegment holding the native address; pname is a plain int.
         */
        void apply(int pname, MemorySegment param);
    }
}
