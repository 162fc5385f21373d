package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a function that reads GLubyte values through a pointer.
 */
public class PFNGLREPLACEMENTCODEUBVSUNPROC {

    PFNGLREPLACEMENTCODEUBVSUNPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUBVSUNPROC)(const GLubyte *code)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_POINTER);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUBVSUNPROC)(const GLubyte *code)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLREPLACEMENTCODEUBVSUNPROC.Function.class, "apply", $DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUBVSUNPROC)(const GLubyte *code)
     * }
     */
    public static MemorySegment allocate(PFNGLREPLACEMENTCODEUBVSUNPROC.Function fi, Arena arena) {
        // fi stays reachable through the stub. Native code must not call the pointer after arena
        // closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUBVSUNPROC)(const GLubyte *code)
     * }
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment code) {
        try {
            // code must stay alive and readable for the whole call, because the native side reads
            // bytes through it.
            DOWN$MH.invokeExact(funcPtr, code);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUBVSUNPROC)(const GLubyte *code)
     * }
     */
    public interface Function {

        /**
         * The bytes behind code are signed in Java. Widen them with Byte.toUnsignedInt.
         */
        void apply(MemorySegment code);
    }
}
