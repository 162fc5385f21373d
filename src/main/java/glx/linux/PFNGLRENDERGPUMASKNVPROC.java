package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * The GLbitfield mask is carried as a signed int.
 */
public class PFNGLRENDERGPUMASKNVPROC {

    PFNGLRENDERGPUMASKNVPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRENDERGPUMASKNVPROC)(GLbitfield mask)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRENDERGPUMASKNVPROC)(GLbitfield mask)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLRENDERGPUMASKNVPROC.Function.class, "apply", $DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRENDERGPUMASKNVPROC)(GLbitfield mask)
     * }
     */
    public static MemorySegment allocate(PFNGLRENDERGPUMASKNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * The handle takes the function address first and then the mask.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRENDERGPUMASKNVPROC)(GLbitfield mask)
     * }
     */
    public static void invoke(MemorySegment funcPtr, int mask) {
        try {
            // When bit 31 is set, the int is negative, so 0x80000000 is -2147483648. Build masks
            // with bitwise operations rather than by comparing signs.
            DOWN$MH.invokeExact(funcPtr, mask);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRENDERGPUMASKNVPROC)(GLbitfield mask)
     * }
     */
    public interface Function {

        /**
         * mask arrives signed as well. Test bits with & rather than comparing to 0.
         */
        void apply(int mask);
    }
}
