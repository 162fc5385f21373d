package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binds a void C function pointer taking one GLhalfNV.
 */
public class PFNGLFOGCOORDHNVPROC {
    PFNGLFOGCOORDHNVPROC(){
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*)(GLhalfNV)
     * }
     */
    public static interface Function {
        /**
         * fog is the raw 16-bit half-float pattern; Java's sign on short does not change the bits.
         */
        void apply(short fog);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_SHORT
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Native code may call the stub only while arena is open.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invokes the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,short fog) {
        try {
            // Needs exactly a short; an int here would fail the exact type check.
            DOWN_MH.invokeExact(funcPtr, fog);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
