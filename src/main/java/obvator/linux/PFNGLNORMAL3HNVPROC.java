package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMAL3HNVPROC {

    PFNGLNORMAL3HNVPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLNORMAL3HNVPROC)(GLhalfNV nx, GLhalfNV ny, GLhalfNV nz)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * A GLhalfNV travels as raw 16 bits in a short, not as a numeric value. For example, 1.0 is
     * 0x3C00, which is (short) 15360 and comes from Float.floatToFloat16(1.0f). Passing (short) 1
     * sends a tiny subnormal instead.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_SHORT,
        obvator_h.C_SHORT,
        obvator_h.C_SHORT
    );

    /**
     * The address of the function corresponding to the given Java interface method.
     * The lifetime of the returned function pointer is confined to the given arena.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLNORMAL3HNVPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNormal3hNV)(GLhalfNV nx, GLhalfNV ny, GLhalfNV nz)
     * }
     */
    public interface Function {

        void apply(short nx, short ny, short nz);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLNORMAL3HNVPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNormal3hNV)(GLhalfNV nx, GLhalfNV ny, GLhalfNV nz)
     * }
     */
    public static void invoke(MemorySegment funcPtr, short nx, short ny, short nz) {
        try {
            // The short parameters keep invokeExact's type exact. The callee receives the bit
            // patterns unchanged.
            DOWN$MH.invokeExact(funcPtr, nx, ny, nz);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
