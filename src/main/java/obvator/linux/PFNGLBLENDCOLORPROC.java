package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Same signature as PFNGLBLENDCOLOREXTPROC, yet a separate class with its own descriptor and
 * handles.
 */
public class PFNGLBLENDCOLORPROC {

    PFNGLBLENDCOLORPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLBLENDCOLORPROC)(GLfloat red, GLfloat green, GLfloat blue, GLfloat alpha)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Parameter order is red, green, blue, alpha. The Function and invoke signatures must keep the
     * same order.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_FLOAT,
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

    /**
     * Reads $DESC during static initialization, so it must stay below that declaration.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class, "apply", PFNGLBLENDCOLORPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,float red, float green, float blue, float alpha) {
        try {
            DOWN$MH.invokeExact(funcPtr,red, green, blue, alpha);
        } catch (Throwable ex$) {
           // Any failure is rethrown as AssertionError, including a mismatched call type.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH =
        Linker.nativeLinker().downcallHandle(PFNGLBLENDCOLORPROC.$DESC);

    /**
     * Functional interface declaration of the {@code PFNGLBLENDCOLORPROC} function pointer.
     */
    public interface Function {

        void apply(float red, float green, float blue, float alpha);
    }
}
