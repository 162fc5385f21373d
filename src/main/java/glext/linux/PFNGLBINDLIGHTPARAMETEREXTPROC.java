package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDLIGHTPARAMETEREXTPROC {

    PFNGLBINDLIGHTPARAMETEREXTPROC() {
        // Should not be called directly
    }

    /**
     * With of rather than ofVoid, the first layout is the C int result, and the two C ints after
     * it are the parameters.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(PFNGLBINDLIGHTPARAMETEREXTPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is determined by {@code arena}
     */
    public static MemorySegment allocate(PFNGLBINDLIGHTPARAMETEREXTPROC.Function fi, Arena arena) {
        // Each call binds fi into a new stub, and native code must not call it once arena is
        // closed.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static int invoke(MemorySegment funcPtr,int light, int value) {
        try {
            // The int cast is required, because invokeExact must see the exact return type.
            return (int) DOWN$MH.invokeExact(funcPtr, light, value);
        } catch (Throwable ex) {
            // Any Throwable becomes an AssertionError that keeps the original as its cause.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {

        int apply(int light, int value);
    }
}
