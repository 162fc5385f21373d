package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDCOLOREXTPROC {

    PFNGLBLENDCOLOREXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLBLENDCOLOREXTPROC)(GLfloat red, GLfloat green, GLfloat blue, GLfloat alpha)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Four C_FLOAT layouts in the order red, green, blue, alpha. Swapping two would swap the
     * values native code receives.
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
        // The stub is valid only while arena is open. An exception escaping apply during a native
        // call terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class, "apply", PFNGLBLENDCOLOREXTPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,float red, float green, float blue, float alpha) {
        try {
            // The four float parameters fix the exact type invokeExact demands.
            DOWN$MH.invokeExact(funcPtr,red, green, blue, alpha);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH =
        Linker.nativeLinker().downcallHandle(PFNGLBLENDCOLOREXTPROC.$DESC);

    /**
     * Functional interface declaration of the {@code PFNGLBLENDCOLOREXTPROC} function pointer.
     */
    public interface Function {

        void apply(float red, float green, float blue, float alpha);
    }
}
