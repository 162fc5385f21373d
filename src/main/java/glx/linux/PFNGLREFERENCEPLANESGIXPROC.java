package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a function that reads GLdouble values through one pointer.
 */
public class PFNGLREFERENCEPLANESGIXPROC {

    PFNGLREFERENCEPLANESGIXPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREFERENCEPLANESGIXPROC)(const GLdouble *equation)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_POINTER);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREFERENCEPLANESGIXPROC)(const GLdouble *equation)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLREFERENCEPLANESGIXPROC.Function.class, "apply", $DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREFERENCEPLANESGIXPROC)(const GLdouble *equation)
     * }
     */
    public static MemorySegment allocate(PFNGLREFERENCEPLANESGIXPROC.Function fi, Arena arena) {
        // fi stays reachable through the stub for as long as arena lives. Native callers must stop
        // using the pointer once arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREFERENCEPLANESGIXPROC)(const GLdouble *equation)
     * }
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment equation) {
        try {
            // The native side reads doubles from equation, so the segment must stay open and hold
            // all of them for the whole call.
            DOWN$MH.invokeExact(funcPtr, equation);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREFERENCEPLANESGIXPROC)(const GLdouble *equation)
     * }
     */
    public interface Function {

        /**
         * equation refers to native memory owned by the caller and is not a Java array.
         */
        void apply(MemorySegment equation);
    }
}
