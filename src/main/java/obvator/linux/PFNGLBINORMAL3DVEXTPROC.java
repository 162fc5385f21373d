package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Same shape as the other vector variants. Only the C element type in the snippet differs, and
 * $DESC does not record it.
 */
public class PFNGLBINORMAL3DVEXTPROC {

    PFNGLBINORMAL3DVEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLBINORMAL3DVEXTPROC)(const GLdouble *v)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * C_POINTER carries just the address, so element count and type are the caller's concern.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_POINTER
    );

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class, "apply", PFNGLBINORMAL3DVEXTPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,MemorySegment v) {
        try {
            // invoke's parameter types fix the call type; a mismatch with $DESC would fail
            // invokeExact.
            DOWN$MH.invokeExact(funcPtr,v);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH =
        Linker.nativeLinker().downcallHandle(PFNGLBINORMAL3DVEXTPROC.$DESC);

    /**
     * Functional interface declaration of the {@code PFNGLBINORMAL3DVEXTPROC} function pointer.
     */
    public interface Function {

        void apply(MemorySegment v);
    }
}
