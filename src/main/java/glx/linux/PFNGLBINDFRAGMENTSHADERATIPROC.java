package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDFRAGMENTSHADERATIPROC {

    PFNGLBINDFRAGMENTSHADERATIPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLBINDFRAGMENTSHADERATIPROC)(int id)
     * }
     */
    public static interface Function {
        void apply(int id);
    }

    /**
     * One C_INT parameter with ofVoid. Adding a return layout would also require changing apply
     * and invoke.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLBINDFRAGMENTSHADERATIPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     * 
     */
    public static MemorySegment allocate(PFNGLBINDFRAGMENTSHADERATIPROC.Function fi, Arena arena) {
        // If fi throws during a native callback the JVM terminates, so apply has to handle its own
        // exceptions.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int id) {
        try {
            // There is no cast because the handle returns void, and invokeExact would reject a
            // typed result.
            DOWN_MH.invokeExact(funcPtr, id);
        }
        catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
