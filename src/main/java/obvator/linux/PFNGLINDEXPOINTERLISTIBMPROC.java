package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/*
void IndexPointerListIBM (
    int type,
    int stride, void *pointer,
    int ptrstride
);
*/
public class PFNGLINDEXPOINTERLISTIBMPROC {

    PFNGLINDEXPOINTERLISTIBMPROC() {
        // Should not be called directly
    }

    /**
     * pointer sits third, between two ints. apply, invoke and this list must all keep that
     * position.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER,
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
        // The stub lives as long as arena. An exception escaping apply terminates the JVM instead
        // of returning to the native caller.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int type, int stride, MemorySegment pointer, int ptrstride) {
        try {
            // pointer must be a native segment or MemorySegment.NULL; the linker rejects heap
            // segments. Only its address is passed.
            DOWN_MH.invokeExact(funcPtr, type, stride, pointer, ptrstride);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int type, int stride, MemorySegment pointer, int ptrstride);
    }
}
