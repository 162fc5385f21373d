package glx.linux;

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
     * {@snippet lang=c :
     * int (*PFNGLBINDLIGHTPARAMETEREXTPROC)(int light, int value)
     * }
     */
    public static interface Function {
        int apply(int light, int value);
    }

    /**
     * With of, the first layout is the return type; the other two are light and value.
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

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLBINDLIGHTPARAMETEREXTPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     * 
     */
    public static MemorySegment allocate(PFNGLBINDLIGHTPARAMETEREXTPROC.Function fi, Arena arena) {
        // apply's int result becomes the native return value of the stub.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static int invoke(MemorySegment funcPtr, int light, int value) {
        try {
            // The (int) cast sets the call-site return type to int, which invokeExact requires to
            // match DESC.
            return (int)DOWN_MH.invokeExact(funcPtr, light, value);
        }
        catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
