package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/*
void IndexMaterialEXT (
    int face,
    int mode
);
*/
public class PFNGLINDEXMATERIALEXTPROC {

    PFNGLINDEXMATERIALEXTPROC() {
        // Should not be called directly
    }

    /**
     * face and mode are both int, so a swapped order still passes invokeExact; the order here is
     * the only guard.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo supplies fi as the leading receiver argument. Native callers must stop using the
        // stub once arena is closed.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int face, int mode) {
        try {
            DOWN_MH.invokeExact(funcPtr, face, mode);
        } catch (Throwable ex) {
            // A MemorySegment.NULL funcPtr or a type mismatch surfaces as this error.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int face, int mode);
    }
}
