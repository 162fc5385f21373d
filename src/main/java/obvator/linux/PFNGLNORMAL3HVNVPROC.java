package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMAL3HVNVPROC {

    PFNGLNORMAL3HVNVPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLNORMAL3HVNVPROC)(const GLhalfNV *v)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * The only argument is the address of the GLhalfNV data, with no length passed. The segment
     * must hold the raw 16-bit values the callee reads.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_POINTER
    );

    /**
     * The address of the function corresponding to the given Java interface method.
     * The lifetime of the returned function pointer is confined to the given arena.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLNORMAL3HVNVPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNormal3hvNV)(const GLhalfNV *v)
     * }
     */
    public interface Function {

        void apply(MemorySegment v);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLNORMAL3HVNVPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNormal3hvNV)(const GLhalfNV *v)
     * }
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment v) {
        try {
            // This must be a native segment, because the default linker options reject heap
            // segments. That failure becomes the AssertionError below.
            DOWN$MH.invokeExact(funcPtr, v);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
