package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLTANGENT3SEXTPROC)(GLshort tx, GLshort ty, GLshort tz)
 * }
 */
public class PFNGLTANGENT3SEXTPROC {

    PFNGLTANGENT3SEXTPROC() {
        // Should not be called directly
    }

    /**
     * Each C_SHORT maps to a Java short, so every component must lie in -32768..32767; a wider int
     * has to be narrowed before this call.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_SHORT,
        obvator_h.C_SHORT,
        obvator_h.C_SHORT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Built from $DESC, so it must be declared below it; the name "apply" must match the interface
     * method.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTANGENT3SEXTPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTANGENT3SEXTPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, short tx, short ty, short tz) {
        try {
            // The three shorts must reach invokeExact as shorts; widening any of them to int
            // changes the call type and fails at run time.
            DOWN$MH.invokeExact(funcPtr, tx, ty, tz);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
     }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {

        void apply(short tx, short ty, short tz);
    }
}
