package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSPRITEPARAMETERFVSGIXPROC {

    PFNGLSPRITEPARAMETERFVSGIXPROC() {
        // Should not be called directly
    }

    /**
     * params is passed only as an address; nothing here checks how many values it holds for the
     * given pname.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLSPRITEPARAMETERFVSGIXPROC.DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLSPRITEPARAMETERFVSGIXPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLSPRITEPARAMETERFVSGIXPROC.Function fi, Arena arena) {
        // Each call makes a new stub bound to fi; it lives until arena closes, and calling it
        // after that is invalid.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLSPRITEPARAMETERFVSGIXPROC.DESC, arena);
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int pname, MemorySegment params);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLSPRITEPARAMETERFVSGIXPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int pname, MemorySegment params) {
        try {
            // funcPtr comes first because DOWN_MH has no bound address.
            DOWN_MH.invokeExact(funcPtr, pname, params);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
