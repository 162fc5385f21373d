package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOLORPOINTERVINTELPROC)(GLint size, GLenum type, const void **pointer)
 * }
 */
public class PFNGLCOLORPOINTERVINTELPROC {

    PFNGLCOLORPOINTERVINTELPROC() {
        // Should not be called directly
    }

    /**
     * The const void ** argument is a single C pointer here, with no layout for what it points to.
     * size and type are plain C ints ahead of it.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOLORPOINTERVINTELPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOLORPOINTERVINTELPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int size, int type, MemorySegment pointer) {
        try {
            // pointer is passed as the raw address of the pointer array. Its entries are not read
            // or checked on the Java side before the call.
            DOWN$MH.invokeExact(funcPtr, size, type, pointer);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOLORPOINTERVINTELPROC} function interface
     */
    public interface Function {

        void apply(int size, int type, MemorySegment pointer);
    }
}
