package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLSPRITEPARAMETERFSGIXPROC)(GLenum pname, GLfloat param)
 * }
 */
public class PFNGLSPRITEPARAMETERFSGIXPROC {

    PFNGLSPRITEPARAMETERFSGIXPROC() {
        // Should not be called directly
    }

    /**
     * If a layout here changes, the float and int parameters of invoke and apply must change with
     * it, or invokeExact fails on every call.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_FLOAT
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Any exception escaping fi.apply during a native call terminates the JVM, so apply must
        // catch its own failures.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(
        $DESC
    );

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int pname, float param) {
        try {
            DOWN$MH.invokeExact(funcPtr, pname, param);
            return;
        } catch (Throwable ex) {
            // invokeExact declares Throwable. Wrapping it in an Error keeps invoke free of checked
            // exceptions, so any failure of the call reaches callers unchecked.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {

        void apply(int pname, float param);
    }
}
