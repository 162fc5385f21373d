package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * typedef void (*PFNGLCOLORPOINTERVINTELPROC)(GLint size, GLenum type, const void **pointer)
 * }
 */
public class PFNGLCOLORPOINTERVINTELPROC {

    /**
     * Package-private, so no outside instances can be made. The class only holds the static
     * helpers for this type.
     */
    PFNGLCOLORPOINTERVINTELPROC() {
        // Should not be called directly
    }

    /**
     * const void **pointer is still one C_POINTER: the address of an array of addresses. Both that
     * array and every buffer it points to must stay live for the call.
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
        // The stub is valid only until the arena closes. A stored pointer used after that reaches
        // freed code.
        return Linker.nativeLinker()
                     .upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker()
                                                      .downcallHandle(DESC);

    /**
     * Invokes the function pointed to by {@code funcPtr}
     * with the provided arguments
     */
  public static void invoke(MemorySegment funcPtr,int size, int type, MemorySegment pointer) {
    try {
      // invokeExact requires exactly (MemorySegment, int, int, MemorySegment). A mismatch throws,
      // and the throw is wrapped below.
      DOWN_MH.invokeExact(funcPtr, size, type, pointer);
    } catch (Throwable ex$) {
      throw new AssertionError("should not reach here", ex$);
    }
  }

    public interface Function {
        void apply(int size, int type, MemorySegment pointer);
    }

}
