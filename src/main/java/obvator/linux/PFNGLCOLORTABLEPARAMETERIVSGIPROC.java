package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * typedef void (*PFNGLCOLORTABLEPARAMETERIVSGIPROC)(GLenum target, GLenum pname, const GLint *params)
 * }
 */
public class PFNGLCOLORTABLEPARAMETERIVSGIPROC {

    /**
     * Package-private, so no outside instances can be made. The class only holds static helpers.
     */
    PFNGLCOLORTABLEPARAMETERIVSGIPROC() {
        // Should not be called directly
    }

    /**
     * Same layout as the float variant: two C_INT and one C_POINTER. Only the address of the GLint
     * array crosses over, so its memory must outlive the call.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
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
        // The returned stub is usable only while the arena is open. Native callers must drop the
        // pointer before the arena closes.
        return Linker.nativeLinker()
                     .upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker()
                                                      .downcallHandle(DESC);

    /**
     * Invokes the function pointed to by {@code funcPtr}
     * with the provided arguments
     */
  public static void invoke(MemorySegment funcPtr,int target, int pname, MemorySegment params) {
    try {
      // invokeExact accepts only exactly (MemorySegment, int, int, MemorySegment). A mismatch
      // throws, and the catch below wraps it.
      DOWN_MH.invokeExact(funcPtr, target, pname, params);
    } catch (Throwable ex$) {
      throw new AssertionError("should not reach here", ex$);
    }
  }

    public interface Function {
        void apply(int target, int pname, MemorySegment params);
    }

}
