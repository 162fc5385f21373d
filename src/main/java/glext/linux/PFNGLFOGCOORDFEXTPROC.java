package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binds a void C function pointer taking one GLfloat.
 */
public class PFNGLFOGCOORDFEXTPROC {
    PFNGLFOGCOORDFEXTPROC(){
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*)(GLfloat)
     * }
     */
    public static interface Function {
        void apply(float coord);
    }

    /**
     * C_FLOAT matches Java float in apply and invoke; the three must change together.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_FLOAT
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
        // bindTo fixes fi as the receiver of apply.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invokes the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,float coord) {
        try {
            // Exact-type call: a double argument here would fail at runtime instead of narrowing.
            DOWN_MH.invokeExact(funcPtr, coord);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
