package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOLORMASKIPROC)(GLuint index, GLboolean r, GLboolean g, GLboolean b, GLboolean a)
 * }
 */
public class PFNGLCOLORMASKIPROC {

    PFNGLCOLORMASKIPROC() {
        // Should not be called directly
    }

    /**
     * One C int and four C chars, in the same order as the C typedef. The static field must be
     * declared before UP$MH and DOWN$MH, whose initializers refer to it by simple name.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_CHAR,
        glx_h.C_CHAR,
        glx_h.C_CHAR,
        glx_h.C_CHAR
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOLORMASKIPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOLORMASKIPROC.Function fi, Arena arena) {
        // bindTo(fi) fixes the receiver, so the stub takes exactly the five arguments in $DESC.
        // Native code must not call the returned address once arena is closed.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int index, byte r, byte g, byte b, byte a) {
        try {
            DOWN$MH.invokeExact(funcPtr, index, r, g, b, a);
            return;
        } catch (Throwable ex$) {
            // Every Throwable is rethrown as AssertionError with the original as its cause, so
            // invoke needs no throws clause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOLORMASKIPROC} function interface
     */
    public interface Function {

        void apply(int index, byte r, byte g, byte b, byte a);
    }
}
