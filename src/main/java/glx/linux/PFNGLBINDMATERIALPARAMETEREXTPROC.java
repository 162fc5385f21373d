package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDMATERIALPARAMETEREXTPROC {

    PFNGLBINDMATERIALPARAMETEREXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * int (*PFNGLBINDMATERIALPARAMETEREXTPROC)(int face, int value)
     * }
     */
    public static interface Function {
        int apply(int face, int value);
    }

    /**
     * The first C_INT is the result, and face and value follow in that order.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLBINDMATERIALPARAMETEREXTPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     * 
     */
    public static MemorySegment allocate(PFNGLBINDMATERIALPARAMETEREXTPROC.Function fi, Arena arena) {
        // The stub is valid only while arena stays open.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static int invoke(MemorySegment funcPtr, int face, int value) {
        try {
            // The (int) cast gives the call site the int return type that invokeExact must see to
            // match DESC.
            return (int)DOWN_MH.invokeExact(funcPtr, face, value);
        }
        catch (Throwable ex$) {
            // Callers see AssertionError with the original exception as cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
