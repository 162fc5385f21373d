package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * typedef void (*PFNGLCOLORP3UIVPROC)(GLenum type, const GLuint *color)
 * }
 */
public class PFNGLCOLORP3UIVPROC {

    /**
     * Package-private, so no outside instances can be made. Only the static members below are
     * meant to be used.
     */
    PFNGLCOLORP3UIVPROC() {
        // Should not be called directly
    }

    /**
     * const GLuint *color maps to C_POINTER. The callee reads the values through that address, so
     * the segment's memory must stay live for the whole call.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub for a function pointer of this type
     *
     * @param fi the instance whose {@link Function#apply} method will be
     *            invoked when the returned upcall stub is called
     * @param arena the arena which controls the lifetime of the returned upcall stub
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub lives only as long as the arena. Close the arena only once no native code can
        // call the returned address anymore.
        return Linker.nativeLinker()
                     .upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker()
                                                      .downcallHandle(DESC);

    /**
     * Invokes the function pointed to by {@code funcPtr}
     * with the provided arguments
     */
  public static void invoke(MemorySegment funcPtr,int type, MemorySegment color) {
    try {
      // Argument types must match (MemorySegment, int, MemorySegment) exactly for invokeExact. Any
      // Throwable is rethrown as AssertionError.
      DOWN_MH.invokeExact(funcPtr, type, color);
    } catch (Throwable ex$) {
      throw new AssertionError("should not reach here", ex$);
    }
  }

    public interface Function {
        void apply(int type, MemorySegment color);
    }

}
