package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * GLuint is carried as a signed int and GLboolean as a byte.
 */
public class PFNGLRASTERSAMPLESEXTPROC {

    PFNGLRASTERSAMPLESEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERSAMPLESEXTPROC)(GLuint samples, GLboolean fixedsamplelocations)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_CHAR);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERSAMPLESEXTPROC)(GLuint samples, GLboolean fixedsamplelocations)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLRASTERSAMPLESEXTPROC.Function.class, "apply", $DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERSAMPLESEXTPROC)(GLuint samples, GLboolean fixedsamplelocations)
     * }
     */
    public static MemorySegment allocate(PFNGLRASTERSAMPLESEXTPROC.Function fi, Arena arena) {
        // The linker rejects a target whose type differs from $DESC, so apply must keep the
        // parameters (int, byte) in this order.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERSAMPLESEXTPROC)(GLuint samples, GLboolean fixedsamplelocations)
     * }
     */
    public static void invoke(MemorySegment funcPtr, int samples, byte fixedsamplelocations) {
        try {
            // A samples value above 2147483647 is passed as a negative int, so 0xFFFFFFFF is
            // written as -1. For fixedsamplelocations, pass 0 or 1.
            DOWN$MH.invokeExact(funcPtr, samples, fixedsamplelocations);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERSAMPLESEXTPROC)(GLuint samples, GLboolean fixedsamplelocations)
     * }
     */
    public interface Function {

        /**
         * samples arrives signed as well. Use Integer.toUnsignedLong to read it as the native
         * value.
         */
        void apply(int samples, byte fixedsamplelocations);
    }
}
