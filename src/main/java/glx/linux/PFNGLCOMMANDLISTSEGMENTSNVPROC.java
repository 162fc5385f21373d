package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOMMANDLISTSEGMENTSNVPROC)(GLuint list, GLuint segments)
 * }
 */
public class PFNGLCOMMANDLISTSEGMENTSNVPROC {

    PFNGLCOMMANDLISTSEGMENTSNVPROC() {
        // Should not be called directly
    }

    /**
     * Both GLuint values map to C int. A list or segment count of 0xFFFFFFFF is seen as -1 in
     * Java, with the bits preserved.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOMMANDLISTSEGMENTSNVPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOMMANDLISTSEGMENTSNVPROC.Function fi, Arena arena) {
        // The stub exposes fi as a native (int, int)void function. Its address is valid only while
        // arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int list, int segments) {
        try {
            // invokeExact needs (MemorySegment, int, int)void. Widening list or segments to long
            // here would fail the call.
            DOWN$MH.invokeExact(funcPtr, list, segments);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOMMANDLISTSEGMENTSNVPROC} function interface
     */
    public interface Function {

        void apply(int list, int segments);
    }
}
