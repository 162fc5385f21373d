package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

// typedef void (APIENTRYP PFNGLCLEARBUFFERSUBDATAPROC)(GLenum target, GLenum internalformat, GLintptr offset, GLsizeiptr size, GLenum format, GLenum type, const void * data);
public class PFNGLCLEARBUFFERSUBDATAPROC {
    /**
     * Package-private and empty, because callers only use the static members and never need an
     * instance.
     */
    PFNGLCLEARBUFFERSUBDATAPROC() {
        // Should not be called directly
    }

    /**
     * GLintptr and GLsizeiptr use C_LONG and map to Java long, while the GLenum values stay 32-bit
     * ints. All seven layouts must keep the prototype order, because the int and long positions
     * are not interchangeable.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,          // GLenum
        obvator_h.C_INT,          // GLenum
        obvator_h.C_LONG,          // GLintptr
        obvator_h.C_LONG,          // GLsizeiptr
        obvator_h.C_INT,          // GLenum
        obvator_h.C_INT,          // GLenum
        obvator_h.C_POINTER           // const void *
    );

    /**
     * The function descriptor of this function pointer type,
     * a function descriptor describing the return type, and argument layouts, of the pointee function.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * This handle targets Function.apply with the same descriptor. allocate binds a receiver to
     * it, so the stub takes just the seven native arguments.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned function pointer is restricted by {@code arena}.
     * Generally, the returned function pointer can only be accessed while its
     * scope is {@linkplain java.lang.foreign.MemorySegment.Scope#isAlive alive}. When the returned
     * memory segment's scope is closed, the corresponding native stub will be freed.
     * Any attempts to access the returned function pointer after its scope
     * has been closed, or after the confining {@linkplain Arena#ofConfined() arena}
     * has been {@linkplain Arena#close() closed},
     * will result in a {@link java.lang.IllegalStateException}.
     * <p>
     * The returned memory segment has the following layout:
     * {@snippet lang=c :
     * void (*)(int x0, int x1, long x2, long x3, int x4, int x5, void* x6)
     *}
     * <p> The function descriptor of this function pointer type can be obtained
     * using {@link #descriptor() descriptor()}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // An exception escaping fi.apply cannot cross into native code and terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * No address is bound here, so the handle takes the function pointer as its first argument and
     * serves every pointer of this type.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke a native function.
     * @param funcPtr A memory segment with the address of the native function.
     * @param target The parameter.
     * @param internalformat The parameter.
     * @param offset The parameter.
     * @param size The parameter.
     * @param format The parameter.
     * @param type The parameter.
     * @param data The parameter.
     */
    public static void invoke(MemorySegment funcPtr, int target, int internalformat, long offset, long size, int format, int type, MemorySegment data) {
        try {
            // invokeExact needs these exact static types, with offset and size as long. Only the
            // address of data is passed, so that memory must stay alive until the call returns.
            DOWN$MH.invokeExact(funcPtr, target, internalformat, offset, size, format, type, data);
        } catch (Throwable ex$) {
            // Every Throwable, checked or not, is rethrown as an AssertionError carrying the
            // original as its cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function used as upcall. Use {@link #apply(int target, int internalformat, long offset, long size, int format, int type, MemorySegment data)} to define the function.
     * @see PFNGLCLEARBUFFERSUBDATAPROC
     */
    public interface Function {
        /**
         * The callback used via upcall.
         * Implement this function using a lambda.
         * @param target The parameter.
         * @param internalformat The parameter.
         * @param offset The parameter.
         * @param size The parameter.
         * @param format The parameter.
         * @param type The parameter.
         * @param data The parameter.
         */
        void apply(int target, int internalformat, long offset, long size, int format, int type, MemorySegment data);
    }
}
