package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINORMAL3FEXTPROC {

    PFNGLBINORMAL3FEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLBINORMAL3FEXTPROC)(GLfloat bx, GLfloat by, GLfloat bz)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT
    );

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class, "apply", PFNGLBINORMAL3FEXTPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,float bx, float by, float bz) {
        try {
            DOWN$MH.invokeExact(funcPtr,bx, by, bz);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH =
        Linker.nativeLinker().downcallHandle(PFNGLBINORMAL3FEXTPROC.$DESC);

    /**
     * Functional interface declaration of the {@code PFNGLBINORMAL3FEXTPROC} function pointer.
     */
    public interface Function {

        void apply(float bx, float by, float bz);
    }
}
