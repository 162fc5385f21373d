package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a function that takes one GLint.
 */
public class PFNGLREADINSTRUMENTSSGIXPROC {

    PFNGLREADINSTRUMENTSSGIXPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREADINSTRUMENTSSGIXPROC)(GLint marker)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREADINSTRUMENTSSGIXPROC)(GLint marker)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * This reads $DESC during class initialization, so it must be declared after that field.
     */
    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLREADINSTRUMENTSSGIXPROC.Function.class, "apply", $DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREADINSTRUMENTSSGIXPROC)(GLint marker)
     * }
     */
    public static MemorySegment allocate(PFNGLREADINSTRUMENTSSGIXPROC.Function fi, Arena arena) {
        // The stub stays callable only while arena is open. Closing arena while native code still
        // holds the pointer leaves that pointer dangling.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREADINSTRUMENTSSGIXPROC)(GLint marker)
     * }
     */
    public static void invoke(MemorySegment funcPtr, int marker) {
        try {
            DOWN$MH.invokeExact(funcPtr, marker);
        } catch (Throwable ex) {
            // Callers see no checked exception. Every failure comes out as this error.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREADINSTRUMENTSSGIXPROC)(GLint marker)
     * }
     */
    public interface Function {

        void apply(int marker);
    }
}
