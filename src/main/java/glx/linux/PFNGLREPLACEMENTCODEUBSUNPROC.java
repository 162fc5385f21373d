package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * GLubyte is carried as a Java byte, which is signed.
 */
public class PFNGLREPLACEMENTCODEUBSUNPROC {

    PFNGLREPLACEMENTCODEUBSUNPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUBSUNPROC)(GLubyte code)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_CHAR);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUBSUNPROC)(GLubyte code)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLREPLACEMENTCODEUBSUNPROC.Function.class, "apply", $DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUBSUNPROC)(GLubyte code)
     * }
     */
    public static MemorySegment allocate(PFNGLREPLACEMENTCODEUBSUNPROC.Function fi, Arena arena) {
        // The stub is callable only until arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUBSUNPROC)(GLubyte code)
     * }
     */
    public static void invoke(MemorySegment funcPtr, byte code) {
        try {
            // Codes from 128 to 255 are passed as negative bytes, so 200 is written as (byte) 200,
            // which is -56. Native code still receives 200.
            DOWN$MH.invokeExact(funcPtr, code);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUBSUNPROC)(GLubyte code)
     * }
     */
    public interface Function {

        /**
         * Use Byte.toUnsignedInt(code) to get the native value in the range 0 to 255.
         */
        void apply(byte code);
    }
}
