package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * typedef void (*PFNGLCOLORP3UIPROC)(GLenum type, GLuint color)
 * }
 */
public class PFNGLCOLORP3UIPROC {

    /**
     * Package-private, so code outside the package cannot create instances. The class only groups
     * the static helpers for this pointer type.
     */
    PFNGLCOLORP3UIPROC() {
        // Should not be called directly
    }

    /**
     * GLenum and GLuint both map to C_INT. A Java int holds the same 32 bits, so an unsigned color
     * of 4294967295 arrives as -1.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT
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
        // The stub stays callable only while the arena is open. Native code that calls it after
        // the arena closes reaches freed memory.
        return Linker.nativeLinker()
                     .upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker()
                                                      .downcallHandle(DESC);

    /**
     * Invokes the function pointed to by {@code funcPtr}
     * with the provided arguments
     */
  public static void invoke(MemorySegment funcPtr,int type, int color) {
    try {
      // invokeExact needs the arguments typed exactly (MemorySegment, int, int). A mismatch throws
      // WrongMethodTypeException, which the catch wraps.
      DOWN_MH.invokeExact(funcPtr, type, color);
    } catch (Throwable ex$) {
      throw new AssertionError("should not reach here", ex$);
    }
  }

    public interface Function {
        void apply(int type, int color);
    }

}
