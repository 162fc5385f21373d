package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLTESSELLATIONFACTORAMDPROC)(GLfloat factor)
 * }
 */
public class PFNGLTESSELLATIONFACTORAMDPROC {

    PFNGLTESSELLATIONFACTORAMDPROC() {
        // Should not be called directly
    }

    /**
     * GLfloat maps to C_FLOAT, a Java float; passing a double would need an explicit narrowing
     * cast before invoke.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_FLOAT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * The handle type comes from $DESC, so changing the float in Function.apply without changing
     * $DESC breaks the lookup.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTESSELLATIONFACTORAMDPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTESSELLATIONFACTORAMDPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, float factor) {
        try {
            // factor arrives as a float, exactly the type invokeExact expects; a double would fail
            // the exact type match at run time.
            DOWN$MH.invokeExact(funcPtr, factor);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
     }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {

        void apply(float factor);
    }
}
